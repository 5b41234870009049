package com.alritec.module_base.base_api.api;

public interface SharedApiService {
}
