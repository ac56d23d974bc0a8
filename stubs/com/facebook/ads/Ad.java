// Stand-in for the Facebook Audience Network SDK: no ad network is reached here.
package com.facebook.ads;

/** An ad the listener's callbacks name. */
public interface Ad {
}
