/*
 * Groups the relative Controller/action paths for clinic letters: reading logs and dialogue,
 * checking whether a talk is over, sending, paying, inquiry and symptoms.
 */
package com.gr.constant;

public class ClinicLetterUrl {
    /**
     * 门诊来信接口
     */
    public static final String CLINICLETTER_GETCLINICLOG = "ClinicLetter/getClinicLog";
    public static final String CLINICLETTER_GETTALKISOVER = "ClinicLetter/getTalkIsOver";
    public static final String CLINICLETTER_GETNEWCLINICDIALOGUE = "ClinicLetter/getNewClinicDialogue";
    public static final String CLINICLETTER_SENDCLINICLETTER = "ClinicLetter/sendClinicLetter";
    public static final String CLINICLETTER_PAYLETTER = "ClinicLetter/payLetter";
    /**
     * Named SEND but points at the inquiry action, not at sendClinicLetter.
     */
    public static final String CLINICLETTER_SEND = "ClinicLetter/inquiry";
    public static final String CLINICLETTER_SYMPTOM = "ClinicLetter/symptom";
}
