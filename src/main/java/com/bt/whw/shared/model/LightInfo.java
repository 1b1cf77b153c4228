/*
 * Holds a disc's LED brightness and colour, as read through Disc.getLEDColor and
 * Disc.getLedBrightness.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class LightInfo implements Serializable {

    private int brightness; // one of Disc.LIGHT_*
    private int color; // one of Disc.LED_*

    public int getBrightness() {
        return brightness;
    }

    public int getColor() {
        return color;
    }

    /**
     * Only brightness has a setter; colour comes solely from the server data.
     */
    public void setBrightness(int brightnessLevel) {
        this.brightness = brightnessLevel;
    }
}
