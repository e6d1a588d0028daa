/*
 * Stand-in for the Vungle Publisher SDK's Orientation (com.vungle.publisher): how a played ad is
 * oriented.
 */
package com.vungle.publisher;

public enum Orientation {
    autoRotate,
    matchVideo
}
