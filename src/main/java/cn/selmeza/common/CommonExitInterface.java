package cn.selmeza.common;

/**
 * Told when the player has confirmed leaving the game.
 */
public interface CommonExitInterface {
    void onExitConfirm();
}
