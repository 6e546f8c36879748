// Stand-in for PlayerAnimator's KeyframeAnimationPlayer: plays a keyframe animation (recorded, not posed), with its first-person settings.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonConfiguration;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

public class KeyframeAnimationPlayer implements IAnimation {
	private final KeyframeAnimation data;
	private FirstPersonMode firstPersonMode;
	private FirstPersonConfiguration firstPersonConfiguration;

	public KeyframeAnimationPlayer(KeyframeAnimation data) {
		this.data = data;
	}

	public KeyframeAnimation getData() {
		return data;
	}

	public KeyframeAnimationPlayer setFirstPersonMode(FirstPersonMode firstPersonMode) {
		this.firstPersonMode = firstPersonMode;
		return this;
	}

	public KeyframeAnimationPlayer setFirstPersonConfiguration(FirstPersonConfiguration firstPersonConfiguration) {
		this.firstPersonConfiguration = firstPersonConfiguration;
		return this;
	}

	/** Nothing ticks it here, so it plays until it is replaced or stopped. */
	@Override
	public boolean isActive() {
		return true;
	}
}
