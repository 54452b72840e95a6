package com.m4399.biule.module.app.launch.splash;

import com.m4399.biule.module.app.launch.LaunchViewInterface;

/**
 * Interface of view callback.
 */
public interface SplashViewInterface extends LaunchViewInterface {
    /**
     * Shows a default photo.
     */
    void showLaunchPhoto();

    /**
     * Shows an AD photo.
     *
     * @param photoPath the photo path
     */
    void showAdPhoto(String photoPath);
}
