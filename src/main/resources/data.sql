-- Roles and the first user (admin / admin), each inserted only when absent
INSERT INTO role (role) SELECT 'ADMIN' WHERE NOT EXISTS (SELECT 1 FROM role WHERE role = 'ADMIN');
INSERT INTO role (role) SELECT 'USER' WHERE NOT EXISTS (SELECT 1 FROM role WHERE role = 'USER');
INSERT INTO users (username, password, first_name, last_name)
SELECT 'admin', '$2a$10$9LjZ7tXDoGfQYOw113YV1OLq8tENb/FU/LJduM5lUIYotNRts7Jl.', 'Admin', 'User'
WHERE NOT EXISTS (SELECT 1 FROM users WHERE username = 'admin');
INSERT INTO user_role (user_id, role_id)
SELECT u.id, r.role_id FROM users u, role r
WHERE u.username = 'admin' AND r.role = 'ADMIN'
AND NOT EXISTS (SELECT 1 FROM user_role ur WHERE ur.user_id = u.id AND ur.role_id = r.role_id);
