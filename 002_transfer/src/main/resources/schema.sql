CREATE TABLE IF NOT EXISTS issue_record (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    tx_id VARCHAR(128) NOT NULL,
    bd_code VARCHAR(64),
    assets_type VARCHAR(64),
    status VARCHAR(16),
    error_msg VARCHAR(512),
    block_height BIGINT,
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS issue_function (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    tx_id VARCHAR(128) NOT NULL,
    method_name VARCHAR(64),
    method_sign VARCHAR(256),
    permission VARCHAR(64),
    policy_id VARCHAR(64),
    allow_kyc VARCHAR(16),
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS issue_contract_record (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    tx_id VARCHAR(128) NOT NULL,
    bd_code VARCHAR(64),
    assets_type VARCHAR(64),
    assets_name VARCHAR(128),
    assets_code VARCHAR(64),
    amount DECIMAL(38, 8),
    contract_address VARCHAR(64),
    contract_init_method VARCHAR(256),
    contract_init_args VARCHAR(1024),
    contract_code VARCHAR(8192),
    status VARCHAR(16),
    error_msg VARCHAR(512),
    block_height BIGINT,
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS kyc_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    address VARCHAR(64) NOT NULL,
    kyc VARCHAR(1024),
    tx_id_identity VARCHAR(128),
    tx_id_permission VARCHAR(128),
    identity_status VARCHAR(16),
    permission_status VARCHAR(16),
    create_time DATETIME,
    update_time DATETIME,
    identity_error_msg VARCHAR(512),
    permission_error_msg VARCHAR(512),
    user_desc VARCHAR(128)
);

CREATE TABLE IF NOT EXISTS transfer_record (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    tx_id VARCHAR(128) NOT NULL,
    from_address VARCHAR(64),
    to_address VARCHAR(64),
    assets_code VARCHAR(64),
    amount DECIMAL(38, 8),
    status VARCHAR(16),
    create_time DATETIME,
    update_time DATETIME
);
