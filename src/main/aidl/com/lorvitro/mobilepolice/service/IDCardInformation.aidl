package com.lorvitro.mobilepolice.service;

parcelable IDCardInformation;
