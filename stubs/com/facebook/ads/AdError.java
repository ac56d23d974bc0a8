// Stand-in for the Facebook Audience Network SDK: no ad network is reached here.
package com.facebook.ads;

/** Handed to onError when an ad can't be shown. */
public class AdError {
}
