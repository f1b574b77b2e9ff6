/*
 * An axe item that swaps the normal melee hit for a slash and adds particles when mining. A left
 * click on an entity never deals a normal hit: during a whirlwind the click is just cancelled, and
 * otherwise the server starts a slash through NatureSlashHandler. When a block is mined on the
 * server, particles appear above it and then the normal AxeItem handling runs.
 */
package com.obnofen.item;

import com.obnofen.handler.NatureSlashHandler;
import com.obnofen.network.ClientWhirlwindCache;
import com.obnofen.whirlwind.WhirlwindManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class NatureAxeItem extends AxeItem {

    public NatureAxeItem() {
        // The 5.0F and -3.0F values are passed to AxeItem on top of the values from
        // NatureAxeTier.INSTANCE.
        super(NatureAxeTier.INSTANCE, 5.0F, -3.0F, new Item.Properties().m_41486_());
    }

    /**
     * Returning true cancels the vanilla attack on every path. WhirlwindManager is checked on both
     * sides before the client-only cache lookup.
     */
    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity target) {
        // Durante whirlwind: cancela ataque normal
        if (WhirlwindManager.isActive(player)) return true;
        if (player.m_9236_().f_46443_) {
            // The client only knows whirlwind state through the synced cache, so the cache is
            // checked before the server-only branch below.
            if (ClientWhirlwindCache.isActive(player)) return true;
        }
        // Dispara o slash apenas no servidor
        if (!player.m_9236_().f_46443_) {
            NatureSlashHandler.triggerSlash(player, stack);
        }
        // Sempre cancela o ataque normal
        return true;
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        // Blocks whose m_60800_ value is 0 or negative, for example -1, get no particles.
        if (!level.f_46443_ && level instanceof ServerLevel serverLevel && state.m_60800_(level, pos) > 0) {
            // The particles are centred over the mined block: x and z are offset by 0.5 and y is
            // raised by 1.0.
            serverLevel.m_8767_(ParticleTypes.f_123749_,
                    pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                    6, 0.3, 0.2, 0.3, 0.05);
        }
        // The return value always comes from AxeItem; the particles are only a side effect.
        return super.m_6813_(stack, level, state, pos, miner);
    }
}
