// Stand-in for the Kleiders custom renderer's KleidersIgnoreCancel: marks its own renderers, whose render events the mod leaves alone.
package com.kleiders.kleidersplayerrenderer;

public interface KleidersIgnoreCancel {
}
