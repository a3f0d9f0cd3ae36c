/*
 * Label sets for a rider page's detail, UCI and specialty blocks.
 */
package com.cytario.tourmalet.domain.pro.rider

enum class RiderDetailType { AGE, BIRTH, HEIGHT, WEIGHT, COUNTRY }

enum class RiderUciType { UCI }

enum class RiderSpecialtyType { ONE_DAY, GC, TIME_TRIAL, SPRINT, CLIMBER }
