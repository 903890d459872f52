package com.velvavik.model.data.mapper

import com.velvavik.model.database.realm.entity.CommunityQuestionRealm
import com.velvavik.model.domain.entities.CommunityQuestion
import com.velvavik.model.utils.getDateFromTime

class CommunityQuestionMapperLocal : BaseMapperRepository<CommunityQuestionRealm, CommunityQuestion> {
	/**
	 * active and created are converted only when present; a null timestamp stays null. They are
	 * stored as Date.time, so they are read back as milliseconds.
	 */
	override fun transform(type: CommunityQuestionRealm): CommunityQuestion {
		// Arguments are positional and must follow the CommunityQuestion constructor order.
		return CommunityQuestion(
				type.id,
				type.identifier,
				type.active?.getDateFromTime(),
				type.created?.getDateFromTime(),
				type.questionInfo,
				type.icon,
				type.question,
				type.questionType,
				type.responsesCount)
	}

	// Only an empty entity is produced; the domain fields are not copied back
	override fun transformToRepository(type: CommunityQuestion): CommunityQuestionRealm {
		return CommunityQuestionRealm()
	}
}
