// Stand-in for Minecraft 1.20.1: a tiered axe, whose durability comes from its tier.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class AxeItem extends Item {
    public final Tier tier;

    /**
     * Ignores attack damage and speed, which Minecraft turns into the axe's attributes.
     */
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) {
        super(properties);
        this.tier = tier;
        this.maxDamage = tier.m_6609_();
    }

    // A block that takes time to break costs the tool one durability on the server.
    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        if (!level.f_46443_ && state.m_60800_(level, pos) != 0.0F) stack.m_41622_(1, miner, e -> { });
        return true;
    }
}
