package android.telephony;

parcelable ServiceState;
