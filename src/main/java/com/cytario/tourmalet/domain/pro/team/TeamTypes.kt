/*
 * Label sets for a team page's details and staff role rows.
 */
package com.cytario.tourmalet.domain.pro.team

enum class TeamDetailType { TEAM_PRINCIPAL, FOUNDED, UCI, BIKES, SPONSORS }

enum class TeamRoleType { HEAD_SPORTS_DIRECTOR, SPORTS_DIRECTOR, HEAD_INNOVATION, HEAD_TECHNICAL, HEAD_PR }
