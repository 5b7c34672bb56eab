package com.mirovel.tv.users;

import com.ixrenex.commons.helpers.KeyValuePairs;
import com.mirovel.tv.appframework.AppMvp;
import com.mirovel.tv.factorysettings.InputField;

public interface UserProfileView extends AppMvp.LongTaskBaseView {
	
	/**
	 * Maps form view ids to their input fields, six entries. This is the shared list used for
	 * validation and field setup.
	 */
	KeyValuePairs<Integer, InputField> sInputList = new KeyValuePairs<>(10)
			.put(2131296478, InputField.userNickname())
			.put(2131296477, InputField.userLastname())
			.put(2131296474, InputField.userFirstname())
			.put(2131296472, InputField.userBirthdate())
			.put(2131296473, InputField.userEmail())
			.put(2131296476, InputField.userGender());
	
	/**
	 * Get the token of the user whose profile is shown
	 *
	 * @return the token
	 */
	String getUserToken();
}
