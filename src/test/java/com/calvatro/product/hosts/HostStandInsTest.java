package com.calvatro.product.hosts;

import static org.assertj.core.api.Assertions.assertThat;

import com.calvatro.product.ProgramTest;
import com.calvatro.stub.http.WebhookStubController;
import com.calvatro.stub.http.WmsStubController;
import com.fasterxml.jackson.databind.JsonNode;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

/** The jobs that reach other hosts: the Kafka broker, the CK ERP's goods pages, the alert webhook, the WMS. */
class HostStandInsTest extends ProgramTest {

    @Value("${spring.kafka.bootstrap-servers}")
    private String kafkaServers;

    @Autowired
    private WebhookStubController webhook;

    @Autowired
    private WmsStubController wms;

    /** A staged search row sent to Kafka is acknowledged and can be read back from its topic. */
    @Test
    void kafkaSendIsAcknowledgedAndReadBack() throws Exception {
        long skuId = newId();
        jdbc.update("INSERT INTO product_es_temp (id, company_id, channel_sku_id, goods_name) VALUES (?, ?, ?, ?)", newId(), COMPANY_ID, skuId, "kafka-" + skuId);

        JsonNode answer = post("/kafka/sendKafkaMqProduct", map("mpId", skuId));

        assertThat(answer.path("data").asText()).isEqualTo("发送成功");
        Properties properties = new Properties();
        properties.put(ConsumerConfig.BOOTSTRAP_SERVERS_CONFIG, kafkaServers);
        properties.put(ConsumerConfig.GROUP_ID_CONFIG, "hosts-test-" + skuId);
        properties.put(ConsumerConfig.AUTO_OFFSET_RESET_CONFIG, "earliest");
        List<String> values = new ArrayList<>();
        try (KafkaConsumer<String, String> consumer = new KafkaConsumer<>(properties, new StringDeserializer(), new StringDeserializer())) {
            consumer.subscribe(Collections.singletonList("topic_mall"));
            for (int i = 0; i < 20 && values.stream().noneMatch(v -> v.contains("kafka-" + skuId)); i++) {
                for (ConsumerRecord<String, String> record : consumer.poll(Duration.ofMillis(500))) {
                    values.add(record.value());
                }
            }
        }
        assertThat(values).anyMatch(v -> v.contains("kafka-" + skuId));
    }

    /** The CK ERP pull saves each goods of the ERP's pages, and a second pull adds none. */
    @Test
    void ckErpPullSavesTheGoods() throws Exception {
        assertThat(post("/job/CkErpProductPullAndSaveJob", null).path("code").asInt()).isEqualTo(200);
        assertThat(post("/job/CkErpProductPullAndSaveJob", null).path("code").asInt()).isEqualTo(200);

        assertThat(jdbc.queryForList("SELECT goods_id FROM ckerp_product WHERE ent_id IN ('E001', 'E002') AND is_deleted = 0 ORDER BY goods_id", String.class))
                .containsExactly("G1001", "G1002", "G2001");
    }

    /** The gross profit alert job pushes each channel and store not yet alerted to the webhook, then marks it alerted. */
    @Test
    void grossProfitAlertReachesTheWebhook() throws Exception {
        // the setting's cache is shared by the programs of this machine: read this program's own address
        redisCacheProxy.remove("product:config:GROSS_PROFIT_RATE_ALERT_URL");
        long storeId = newId(), logId = newId();
        jdbc.update("INSERT INTO product_gross_profit_monitor_log (id, company_id, is_available, is_alert, channel_code, store_id) VALUES (?, ?, 1, 0, '110001', ?)",
                logId, COMPANY_ID, storeId);

        assertThat(post("/job/productGrossProfitMonitorAlertJob", null).path("code").asInt()).isEqualTo(200);

        assertThat(webhook.getMessages()).anyMatch(m -> m.getJSONObject("text").getString("content").contains("门店 " + storeId));
        assertThat(jdbc.queryForObject("SELECT is_alert FROM product_gross_profit_monitor_log WHERE id = ?", Integer.class, logId)).isEqualTo(1);
    }

    /** The WMS push sends each changed merchant product to its merchant's WMS warehouses, signed, and logs it pushed. */
    @Test
    void wmsPushIsTakenAndLogged() throws Exception {
        long productId = newId(), warehouseId = newId();
        jdbc.update("INSERT INTO merchant_product (id, company_id, merchant_id, code, data_type, is_deleted, update_time) VALUES (?, ?, 1001, ?, 2, 0, NOW())",
                productId, COMPANY_ID, "W" + productId);
        jdbc.update("INSERT INTO im_store_warehouse (id, company_id, merchant_id, warehouse_code, warehouse_type, is_available, is_deleted, wms_switch) "
                + "VALUES (?, ?, 1001, ?, 1, 1, 0, 1)", warehouseId, COMPANY_ID, "WH" + warehouseId);

        assertThat(post("/job/mpPushWMSJob", "{\"pushTime\":1}").path("code").asInt()).isEqualTo(200);

        assertThat(wms.getItems()).anyMatch(i -> ("W" + productId).equals(i.getString("code")) && ("WH" + warehouseId).equals(i.getString("warehouseCode")));
        assertThat(jdbc.queryForMap("SELECT push_status, mp_id FROM mp_push_log WHERE mp_code = ? AND warehouse_id = ?", "W" + productId, warehouseId))
                .containsEntry("push_status", 2).containsEntry("mp_id", productId);
    }
}
