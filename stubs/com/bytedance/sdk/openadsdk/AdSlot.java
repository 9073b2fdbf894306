package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK's ad request (not the vendor's code): keeps what the stand-in loads
 * read, and takes the other settings without using them.
 */
public class AdSlot {
    String mCodeId;
    int mExpressWidth;
    int mExpressHeight;
    String mRewardName;
    int mRewardAmount;

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.mCodeId = codeId;
            return this;
        }

        /**
         * This stub truncates width and height to int, and the setters below store nothing; the
         * SDK's AdSlot keeps float express sizes and those other settings.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            mSlot.mExpressWidth = (int) width;
            mSlot.mExpressHeight = (int) height;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            mSlot.mRewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            mSlot.mRewardAmount = rewardAmount;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
