// Stand-in for PlayerAnimator's IAnimation: an animation on a player's layer.
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {
	boolean isActive();
}
