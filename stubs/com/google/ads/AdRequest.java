package com.google.ads;

/** Stand-in for AdMob's old AdRequest (an ad service): a request with no targeting. */
public class AdRequest {
}
