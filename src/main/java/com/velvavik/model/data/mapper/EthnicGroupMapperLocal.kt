package com.velvavik.model.data.mapper

import com.velvavik.cleanarchitecture.data.storage.entity.EthnicGroupRealm
import com.velvavik.model.domain.entities.EthnicGroup

class EthnicGroupMapperLocal : BaseMapperRepository<EthnicGroupRealm, EthnicGroup> {
	override fun transform(type: EthnicGroupRealm): EthnicGroup {
		// Positional arguments, ethnicity then userId, must match the EthnicGroup constructor
		// order.
		return EthnicGroup(
				type.ethnicity,
				type.userId)
	}

	// Only an empty entity is produced; the domain fields are not copied back
	override fun transformToRepository(type: EthnicGroup): EthnicGroupRealm {
		return EthnicGroupRealm()
	}
}
