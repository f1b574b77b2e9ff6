/*
 * A single-constant enum whose methods return fixed Tier values, shared by every NatureAxeItem
 * through its AxeItem constructor.
 */
package com.obnofen.item;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public enum NatureAxeTier implements Tier {
    INSTANCE;

    @Override public int m_6609_() { return 3561; }
    @Override public float m_6624_() { return 12.0F; }
    @Override public float m_6631_() { return 5.0F; }
    @Override public int m_6604_() { return 4; }
    @Override public int m_6601_() { return 22; }
    @Override public Ingredient m_6282_() { return Ingredient.m_43929_(Items.f_42616_); }
}
