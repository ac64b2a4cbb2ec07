// Stand-in for the ad service's ad (not rebuilt here).
package com.google.ads;

public interface Ad {
}
