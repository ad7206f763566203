// Stand-in for ShowcaseView's Target: the point on screen to showcase.
package com.github.amlcurran.showcaseview.targets;

import android.graphics.Point;

public interface Target {

    /**
     * In window coordinates.
     */
    Point getPoint();
}
