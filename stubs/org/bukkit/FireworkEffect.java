// Bukkit 1.8.8 stand-in.
package org.bukkit;

import java.util.*;

public final class FireworkEffect {
    public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }

    private boolean flicker;
    private Type type;
    private final List<Color> colors = new ArrayList<>();

    public static Builder builder() { return new Builder(); }

    public boolean hasFlicker() { return flicker; }

    public Type getType() { return type; }

    public List<Color> getColors() { return colors; }

    public static final class Builder {
        private final FireworkEffect effect = new FireworkEffect();

        public Builder flicker(boolean flicker) { effect.flicker = flicker; return this; }

        public Builder with(Type type) { effect.type = type; return this; }

        public Builder withColor(Color color) { effect.colors.add(color); return this; }

        /**
         * Returns the builder's one mutable effect, without Bukkit's at-least-one-colour check.
         */
        public FireworkEffect build() { return effect; }
    }
}
