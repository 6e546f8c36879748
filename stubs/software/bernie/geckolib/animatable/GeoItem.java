// Stand-in for GeckoLib's GeoItem: an item GeckoLib animates and renders.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoItem extends GeoAnimatable {
}
