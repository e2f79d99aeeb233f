// Stand-in for the ad helper library's compact close-button listener: it closes the banner too.
package com.ads.mediation;

public class DislikeListener extends CloseListener {
}
