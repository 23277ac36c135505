package com.sollevia.whatsat.model

/**
 * Boxes a nullable, reassignable value of any type M.
 */
data class OptionalData<M>(var value: M?)
