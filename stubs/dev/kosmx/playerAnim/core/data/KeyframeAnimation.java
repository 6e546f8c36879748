// Stand-in for PlayerAnimator's KeyframeAnimation: an animation's data, here only its name.
package dev.kosmx.playerAnim.core.data;

public class KeyframeAnimation {
	public final String name;

	public KeyframeAnimation(String name) {
		this.name = name;
	}
}
