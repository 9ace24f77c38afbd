/**
 * Treats parameters and return values in this package as non-null unless they are annotated
 * otherwise.
 */
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
package com.example.journeyhud;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
