// Stand-in for the ad service's request (not rebuilt here).
package com.google.ads;

public class AdRequest {

	public enum ErrorCode {
	}
}
