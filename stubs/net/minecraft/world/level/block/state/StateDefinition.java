// Stand-in host (stubs/): the real game can't be had here; a block's properties; its first state has each at its lowest value.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Holds a block's integer properties. Unlike the game, which returns one cached state, any()
 * builds a new state on each call, with each property at its minimum.
 */
public class StateDefinition<O, S> {
    private final O owner;
    private final List<IntegerProperty> properties;

    private StateDefinition(O owner, List<IntegerProperty> properties) {
        this.owner = owner;
        this.properties = properties;
    }

    @SuppressWarnings("unchecked")
    public S any() {
        Map<IntegerProperty, Integer> values = new LinkedHashMap<>();
        for (IntegerProperty property : properties) values.put(property, property.min());
        return (S) new BlockState((Block) owner, values);
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<IntegerProperty> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> add(IntegerProperty... added) {
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> create() {
            return new StateDefinition<>(owner, List.copyOf(properties));
        }
    }
}
