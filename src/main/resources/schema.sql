CREATE TABLE IF NOT EXISTS sys_license_param (
  id BIGINT PRIMARY KEY, subject TEXT, private_alias TEXT, key_pass TEXT, store_pass TEXT,
  license_path TEXT, private_keys_store_path TEXT, issued_time DATETIME, expiry_time DATETIME,
  consumer_type TEXT, consumer_amount INT, description TEXT, license_check_model TEXT, bill_time DATETIME
);
