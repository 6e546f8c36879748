// Stand-in for Mixin's CallbackInfoReturnable (handed to @Inject handlers of non-void methods).
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
	private R returnValue;

	public CallbackInfoReturnable(String name, boolean cancellable) {
		super(name, cancellable);
	}

	// Sets the value the target returns and cancels it
	public void setReturnValue(R returnValue) {
		cancel();
		this.returnValue = returnValue;
	}

	public R getReturnValue() {
		return returnValue;
	}

	// Unboxing getters used by woven code for primitive returns (null gives zero/false)

	public boolean getReturnValueZ() {
		return returnValue != null && (Boolean) returnValue;
	}

	public char getReturnValueC() {
		return returnValue == null ? 0 : (Character) returnValue;
	}

	public byte getReturnValueB() {
		return returnValue == null ? 0 : ((Number) returnValue).byteValue();
	}

	public short getReturnValueS() {
		return returnValue == null ? 0 : ((Number) returnValue).shortValue();
	}

	public int getReturnValueI() {
		return returnValue == null ? 0 : ((Number) returnValue).intValue();
	}

	public long getReturnValueJ() {
		return returnValue == null ? 0L : ((Number) returnValue).longValue();
	}

	public float getReturnValueF() {
		return returnValue == null ? 0F : ((Number) returnValue).floatValue();
	}

	public double getReturnValueD() {
		return returnValue == null ? 0D : ((Number) returnValue).doubleValue();
	}
}
