/*
 * Stand-in for the native library msaoaidsec of the device-id (OAID) SDK, which can't be had here. It is empty:
 * it lets SDKCore.init load the library on this machine; scripts/aapt.sh builds it into target/native.
 */
