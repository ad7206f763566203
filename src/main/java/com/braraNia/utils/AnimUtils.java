/*
 * Builds and runs view and map-marker animations. The view helpers load tween animations from XML
 * resources and adjust them. getClockWiseRotate and rotateImage return the Animation for the
 * caller to start, while showFabAnim starts its animation itself. The marker helpers use property
 * animators that drive Marker setters through reflection. animateMarkerMovement moves position and
 * rotation together and jumps straight to the target if the animator throws, and the hide and show
 * helpers fade alpha over 300 ms, leaving the follow-up actions to the caller's listener.
 */
package com.braraNia.utils;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.support.annotation.AnimRes;
import android.support.annotation.DrawableRes;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.braraNia.R;

public class AnimUtils {

    /**
     * Loads the rotate_top_bottom tween and overrides its duration to 200 ms and its easing curve.
     * The caller still has to start it on a view.
     */
    public static Animation getClockWiseRotate(Context context) {
        Animation item = AnimationUtils.loadAnimation(context, R.anim.rotate_top_bottom);
        item.setDuration(200);
        item.setInterpolator(new AccelerateDecelerateInterpolator());
        return item;
    }


    /**
     * Returns an animation from the anim resource that swaps in the drawable as soon as it starts,
     * so the image change and the motion begin together. The caller must start it on this same
     * view, because the listener captures it.
     */
    public static Animation rotateImage(final ImageView view, @DrawableRes
            final int drawableRes, @AnimRes int anim) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), anim);
        // Keeps the final transformation after the end, instead of snapping the view back to its
        // state before the animation.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), drawableRes));
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    public static void animateMarkerMovement(Marker marker, final LatLng finalPosition,
            final float rotationAngle) {
        Log.i("AnimUtils", "Animating marker with Latlng:" + finalPosition.toString() + " " +
                "angle: "
                + rotationAngle);
        // A null marker skips both the animation and the fallback below.
        if (marker != null) {
            try {
                // Interpolates each coordinate in a straight line. For example, fraction 0.25 from
                // (10, 20) to (14, 28) gives (11, 22).
                TypeEvaluator<LatLng> latLngEvaluator = new TypeEvaluator<LatLng>() {
                    @Override
                    public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
                        return interpolate(fraction, startValue, endValue);
                    }

                    public LatLng interpolate(float fraction, LatLng a, LatLng b) {
                        double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                        double lng = (b.longitude - a.longitude) * fraction + a.longitude;
                        return new LatLng(lat, lng);
                    }

                };

                // Linear angle tween: fraction 0.5 from 90 to 270 gives 180.
                TypeEvaluator<Float> floatEvaluator = new TypeEvaluator<Float>() {

                    @Override
                    public Float evaluate(float fraction, Float startValue, Float endValue) {
                        Float returnValue = interpolate(fraction, startValue, endValue);
                        return returnValue;
                    }

                    public Float interpolate(float fraction, Float a, Float b) {
                        return a + fraction * (b - a);
                    }
                };


                // Only end values are given, so the animator reads the starting position and
                // rotation from the marker's getters when it starts. Property.of resolves those
                // getters and setters by reflection from the property names.
                PropertyValuesHolder
                        property1 = PropertyValuesHolder.ofObject(Property.of(Marker.class, LatLng
                        .class, "position")
                        , latLngEvaluator, finalPosition);

                PropertyValuesHolder
                        property2 = PropertyValuesHolder.ofObject(Property.of(Marker.class,
                        Float.class, "rotation")
                        , floatEvaluator, rotationAngle);

                ObjectAnimator markerAnimator = ObjectAnimator.ofPropertyValuesHolder(marker,
                        property1,
                        property2);
                markerAnimator.setDuration(1000);
                markerAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                markerAnimator.start();
            } catch (Throwable throwable) {
                LogUtils.LOGI("AnimUtils", "Marker animation failed", throwable);
                marker.setPosition(finalPosition);
                marker.setRotation(rotationAngle);
            }

        }
    }

    /**
     * Hide marker with animation.
     * @param marker - Marker
     * @param listenerAdapter - AnimatorListenerAdapter, define actions after hide
     */
    public static void hideMarkerAnim(Marker marker, AnimatorListenerAdapter listenerAdapter) {
        // The animator calls the marker's alpha setter by reflection, fading from fully opaque to
        // invisible over 300 ms. The listener is attached before start, so it receives the start
        // callback as well as the end.
        ObjectAnimator anim = ObjectAnimator.ofFloat(marker, "alpha", 1, 0);
        anim.setDuration(300);
        anim.addListener(listenerAdapter);
        anim.start();
    }


    /**
     * Show marker with animation.
     * @param marker - Marker
     * @param listenerAdapter -  AnimatorListenerAdapter, define actions after show
     */
    public static void showMarkerAnim(Marker marker, AnimatorListenerAdapter listenerAdapter) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(marker, "alpha", 0, 1);
        anim.setDuration(300);
        anim.setPropertyName("alpha");
        // A null listener is allowed here; the fade then runs without callbacks.
        if (listenerAdapter != null)
            anim.addListener(listenerAdapter);
        anim.start();
    }


    /**
     * Show fab.
     * @param fab
     * @param ctx - Context
     */
    public static void showFabAnim(FloatingActionButton fab, Context ctx) {
        // The scale-in waits 1000 ms after startAnimation, while the button is made visible
        // straight away, before the animation is started.
        Animation anim = AnimationUtils.loadAnimation(ctx, R.anim.scale_in_center);
        anim.setStartOffset(1000);
        fab.setVisibility(View.VISIBLE);
        fab.startAnimation(anim);
    }
}
