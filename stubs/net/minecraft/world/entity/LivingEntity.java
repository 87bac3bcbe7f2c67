// Stand-in host (stubs/): the real game can't be had here; health, effects and equipment.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float health = 20;
    public final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    public LivingEntity(Level level) {
        super(level);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /** A new effect replaces a running one of the same kind only if it lasts longer. */
    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance running = effects.get(effect.getEffect());
        // Only duration is compared here; the game also lets a stronger amplifier take over.
        if (running != null && running.getDuration() >= effect.getDuration()) return false;
        effects.put(effect.getEffect(), effect);
        return true;
    }

    /**
     * Always takes the full amount and returns true; the game applies armour and the hurt cooldown
     * first.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        health = Math.max(0, health - amount);
        return true;
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    public void tickEffects(ServerLevel level) {
        for (MobEffectInstance effect : List.copyOf(effects.values())) {
            if (!effect.tick(level, this)) effects.remove(effect.getEffect());
        }
    }
}
