/* Stand-in of a part of the Mintegral ad SDK, which no registry serves: just enough for TemplatePreloadTask to run. */
package com.mintegral.msdk.base.entity;

/**
 * One ad campaign; only its reward template is kept.
 */
public class CampaignEx {
    private RewardTemplateMode rewardTemplateMode;

    public RewardTemplateMode getRewardTemplateMode() {
        return rewardTemplateMode;
    }

    public void setRewardTemplateMode(RewardTemplateMode rewardTemplateMode) {
        this.rewardTemplateMode = rewardTemplateMode;
    }

    public static class RewardTemplateMode {
        private final String templateUrl;

        public RewardTemplateMode(String templateUrl) {
            this.templateUrl = templateUrl;
        }

        /**
         * The template's URL.
         */
        public String d() {
            return templateUrl;
        }
    }
}
