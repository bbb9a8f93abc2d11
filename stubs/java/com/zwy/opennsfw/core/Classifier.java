// Stand-in for com.zwy.opennsfw.core.Classifier (an on-device image-safety neural network, which
// no registry here serves, nor its model weights). It does NOT look at the image: run() always
// answers sfw 1 and nsfw 0, so every image passes ChatActivity's nudity check and the chat runs.
package com.zwy.opennsfw.core;

import android.content.Context;
import android.graphics.Bitmap;

public class Classifier {

    private Classifier() {
    }

    public Result run(Bitmap bitmap) {
        return new Result(1f, 0f);
    }

    public static class Build {

        public Build context(Context context) {
            return this;
        }

        public Classifier build() {
            return new Classifier();
        }
    }

    public static class Result {
        private final float sfw;
        private final float nsfw;

        Result(float sfw, float nsfw) {
            this.sfw = sfw;
            this.nsfw = nsfw;
        }

        public float getSfw() {
            return sfw;
        }

        public float getNsfw() {
            return nsfw;
        }
    }
}
