/* Stand-in for AppsFlyer's ad-revenue SDK, which this build can't reach: see README. */
package com.appsflyer.adrevenue.adnetworks.generic;

public enum MediationNetwork {
    googleadmob
}
