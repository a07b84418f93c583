package com.melratix.sanmedley.activity.complaint.utils;

import java.util.regex.Pattern;

/**
 * The e-mail address check of the complaint form: ComplaintFormActivity.CheckEmail refuses an
 * address this pattern does not find.
 */
public class MailValidatorUtils {

    public static final Pattern VALID_EMAIL_ADDRESS_REGEX =
            Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
}
