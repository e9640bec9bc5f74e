/*
 * Enumerates seven editing groups, from administrators to owners, plus NONE.
 */
package com.syterel.office.word;

public enum RangePermisionEditingGroup
{
	NONE, ADMINISTRATORS_GROUP, CONTRIBUTORS_GROUP, CURRENT_GROUP, EDITORS_GROUP, ALL_USERS,
	NO_USERS, OWNERS_GROUP
}
