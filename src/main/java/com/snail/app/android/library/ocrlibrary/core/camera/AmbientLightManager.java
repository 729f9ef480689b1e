/*
 * start keeps the camera manager and registers for the default light sensor; each reading then
 * drives the torch through that manager until stop unregisters and drops it. Without a sensor
 * service or a light sensor, start registers nothing and the torch is never changed from here.
 */
package com.snail.app.android.library.ocrlibrary.core.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Switches the torch on in the dark and off again in bright light, from the light sensor.
 */
public final class AmbientLightManager implements SensorEventListener {
    /**
     * Readings between 45 and 450 lux leave the torch as it is, so light near one threshold does
     * not make it flicker: 100 lux after 40 keeps it on, 100 after 500 keeps it off.
     */
    private static final float TOO_DARK_LUX = 45.0f;
    private static final float BRIGHT_ENOUGH_LUX = 450.0f;

    private final Context context;
    private CameraManager cameraManager;
    private Sensor lightSensor;

    public AmbientLightManager(Context context) {
        this.context = context;
    }

    public void start(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        lightSensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (lightSensor != null) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // The one-argument unregisterListener drops every sensor this listener is registered
            // for.
            sensorManager.unregisterListener(this);
            lightSensor = null;
        }
        cameraManager = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For a light sensor, values[0] is the ambient level in lux.
        float lux = event.values[0];
        // Events that still arrive after stop find cameraManager null and are ignored.
        if (cameraManager != null) {
            if (lux <= TOO_DARK_LUX) {
                cameraManager.setTorch(true);
            } else if (lux >= BRIGHT_ENOUGH_LUX) {
                cameraManager.setTorch(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
