/*
 * A two-outcome ad callback with no arguments: failure or success.
 */
package com.game.BallBlast;

public interface MiAdCallback {
    void onFailed();

    void onSuccess();
}
