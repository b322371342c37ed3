package com.google.ads;

/**
 * Stand-in for the ad service's request: the app only creates one and hands it to AdView.
 * It carries nothing and reaches no network.
 */
public class AdRequest {
}
