/*
 * Event is the common base for the nested message types, and subscribers tell messages apart by
 * subclass. Progress is the only mutable type; the others carry a final value fixed at
 * construction.
 */
package com.peldetia.www.top6000.utils;

/**
 * Messages posted on EventBus by the old screens and the upload service.
 */
public class Event {

    /**
     * Same as createProgress; either name can be used.
     */
    public static Progress create(int progress) {
        return createProgress(progress);
    }

    public static Progress createProgress(int progress) {
        Progress p = new Progress();
        p.setProgress(progress);
        return p;
    }

    public static CommSum commentCountChanged(String count) {
        return new CommSum(count);
    }

    /** Upload progress in percent; -1 = saved to the library, -2 = failed. */
    public static class Progress extends Event {
        /**
         * Not range-checked: any int is stored as given.
         */
        private int progress;

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }

    public static class ChangeHead extends Event {
        private final String head_url;

        /**
         * There is no setter, so each new avatar address needs a new event.
         */
        public ChangeHead(String head_url) {
            this.head_url = head_url;
        }

        public String getHead_url() {
            return head_url;
        }
    }

    /**
     * Carries no data, so receivers learn only that it was posted.
     */
    public static class ChangeUserInfo extends Event {
    }

    public static class CommSum extends Event {
        private final String commSum;

        public CommSum(String commSum) {
            // The count is kept exactly as the given text and is never parsed.
            this.commSum = commSum;
        }

        public String getCommSum() {
            return commSum;
        }
    }
}
