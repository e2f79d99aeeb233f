// Stand-in for the ad helper library's view registration callback; the placeholder ad needs nothing from it.
package com.ads.mediation;

public class RegisterCallback {
}
