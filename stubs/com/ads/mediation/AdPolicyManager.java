// Stand-in for the ad helper library's policy checks: a policy holds when it names the placement.
package com.ads.mediation;

public class AdPolicyManager {
    public static final class Holder {
        public static final AdPolicyManager INSTANCE = new AdPolicyManager();
    }

    public boolean checkPrimary(String policy, String placementId, int slot) {
        return policy != null && policy.equals(placementId);
    }

    public boolean checkSecondary(String policy, String placementId, int slot) {
        return checkPrimary(policy, placementId, slot);
    }
}
