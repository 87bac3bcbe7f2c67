/*
 * Defines a harmful effect that deals one point of magic damage on each tick whose remaining
 * duration is a multiple of 40.
 */
package net.midemex.printers;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class FumesEffect extends MobEffect {
	public FumesEffect() {
		super(MobEffectCategory.HARMFUL, 0xB5C747);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return duration % 40 == 0;
	}

	@Override
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		entity.hurtServer(level, entity.damageSources().magic(), 1);
		// Returning true keeps the effect active.
		return true;
	}
}
